/*
 * Contract for building a view from a list of saved accounts, with a callback that receives what
 * happens in that view.
 */
package com.weldaza.sdk.components.interfaces;

import android.content.Context;
import android.view.View;

import com.weldaza.sdk.entities.init.SavedAccountEntity;

import java.util.List;

public interface SavedAccountsPresenter {

    View getViewToPresent(Context context, List<SavedAccountEntity> listOfSavedAccounts, SavedAccountsPresenterCallback callback);
}
