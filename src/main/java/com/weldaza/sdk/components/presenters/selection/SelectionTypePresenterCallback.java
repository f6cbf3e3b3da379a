/*
 * Events from the saved-cards list: a card's delete request with its index, and configuration
 * changes.
 */
package com.weldaza.sdk.components.presenters.selection;

import android.content.res.Configuration;

import com.weldaza.sdk.entities.init.SavedAccountEntity;

interface SelectionTypePresenterCallback {
    void onDeleteAccount(SavedAccountEntity account, int indexAccount);

    void onConfigurationChange(Configuration newConfig);

}
