/*
 * Callback contract for an asynchronous result: onSuccess receives the parsed payload, onError a
 * CodedMessage.
 */
package net.lanvevan.videocall.utils;

import net.lanvevan.videocall.common.CodedMessage;

public interface ResponseListener<T> {

    void onSuccess(T data);

    void onError(CodedMessage error);

}
