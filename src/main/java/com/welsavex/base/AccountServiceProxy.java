/*
 * Client-side binder proxy for fetching an Account. getAccount sends transaction code 2 with a
 * parcel from obtainParcel, reads the Account from the reply, and recycles the reply before
 * returning.
 */
package com.welsavex.base;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountServiceProxy extends RemoteProxy implements AccountService {
    @Override
    public final Account getAccount() throws RemoteException {
        Parcel parcel = this.obtainParcel();
        parcel = this.transactForResult(parcel, 2);
        Account account = (Account) ParcelUtils.readParcelable(parcel, Account.CREATOR);
        parcel.recycle();
        return account;
    }

    public AccountServiceProxy(IBinder binder, String descriptor, int value) {
        super(binder, descriptor, value);
    }
}
