/*
 * Lazily created shared holder whose constructor builds the ServiceLocator exposed through the
 * public service field.
 */
package com.crm.wdsoft.service.core;

public class ServiceHolder {

    private static ServiceHolder instance = null;

    public ServiceLocator service;

    public static ServiceHolder getInstance() {
        if (instance == null)
            instance = new ServiceHolder();
        return instance;
    }

    public ServiceHolder() {
        service = new ServiceLocator();
    }

}
