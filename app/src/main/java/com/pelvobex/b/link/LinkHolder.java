/*
 * Keeps the LinkListener given to it; a ChannelImpl passes itself.
 */
package com.pelvobex.b.link;

/**
 * 链接管理
 *
 * @see com.pelvobex.b.c.channel.ChannelImpl
 */
public final class LinkHolder {

    private LinkListener listener;

    public LinkHolder(LinkListener listener) {
        this.listener = listener;
    }

}
