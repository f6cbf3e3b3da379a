/*
 * Receives the saved account that a user selected or removed.
 */
package com.weldaza.sdk.components.interfaces;

import com.weldaza.sdk.entities.init.SavedAccountEntity;

public interface SavedAccountsPresenterCallback {

    void savedAccountSelected(SavedAccountEntity savedAccountEntity);
    void savedAccountRemoved(SavedAccountEntity savedAccountEntity);
}
