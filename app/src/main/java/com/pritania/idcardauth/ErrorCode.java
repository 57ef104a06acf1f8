/*
 * Empty class with no fields or methods, so it defines no error codes itself.
 */
package com.pritania.idcardauth;

public class ErrorCode {
}
