/*
 * A ResponseBean subclass that adds no members of its own.
 */
package com.crm.wdsoft.response;

import com.crm.wdsoft.response2.ResponseBean;

public class DefaultResponse extends ResponseBean{

}
