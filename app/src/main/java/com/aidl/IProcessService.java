/*
 * Lets one process ask another for two strings, a service name and a CID, over a Binder. The stub
 * answers calls on the service side, and asInterface hands the caller either that local object or
 * a Proxy. The Proxy turns each call into a transaction, and onTransact decodes it by its code.
 */
package com.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 守护进程与消息服务互相绑定用的接口（AIDL接口的Java形式）
 */
public interface IProcessService extends IInterface {

    String getServiceName() throws RemoteException;

    String getCID() throws RemoteException;

    abstract class ProcessServiceStub extends Binder implements IProcessService {
        private static final String DESCRIPTOR = "com.aidl.IProcessService";
        /**
         * The codes must stay the same on both sides, because they pick the branch in onTransact.
         */
        static final int TRANSACTION_getServiceName = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getCID = IBinder.FIRST_CALL_TRANSACTION + 1;

        public ProcessServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IProcessService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the query finds the stub itself, so calls run directly without
            // parcels. In any other process a Proxy wraps the binder.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IProcessService) {
                return (IProcessService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getServiceName:
                    // This checks the token the Proxy writes first and throws if the parcel was
                    // written for another interface.
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeString(getServiceName());
                    return true;
                case TRANSACTION_getCID:
                    data.enforceInterface(DESCRIPTOR);
                    reply.writeNoException();
                    reply.writeString(getCID());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IProcessService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getServiceName() throws RemoteException {
                return call(TRANSACTION_getServiceName);
            }

            @Override
            public String getCID() throws RemoteException {
                return call(TRANSACTION_getCID);
            }

            /**
             * Both sides keep one order: the interface token, then the call, then a reply holding
             * the exception status and then the string. readException rethrows a failure reported
             * by the service. The finally block recycles both parcels, even after a throw.
             */
            private String call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
