/*
 * Declares the Model-View-Presenter contract for a screen that adds a client. The Model stores a
 * name, ID number, phone number and an index, and the Presenter attaches behavior to the title
 * bar, the three input fields, a tip label and a save button.
 */
package com.ralrizo.elock.contract;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.view.activity.AddClientActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface AddClientActivityContract {

    /**
     * Empty, so a View implementation takes on no methods from this contract.
     */
    interface View{

    }

    interface Model{

        String getClientName();

        void setClientName(String clientName);

        String getIdNumber();

        void setIdNumber(String idNumber);

        String getPhoneNumber();

        void setPhoneNumber(String phoneNumber);

        int getIndex();

        void setIndex(int index);
    }

    interface Presenter{

        void titleBarListener(CustomTitleBar titleBar, AddClientActivity addClientActivity);

        void editTextListener(AddClientActivity addClientActivity, EditText nameEditText,
                              EditText phoneNumberEditText,EditText idNumberEditText,
                              TextView tipTextView);

        void saveButtonListener(AddClientActivity addClientActivity, Button saveButton,
                                EditText nameEditText, EditText phoneNumberEditText,
                                EditText idNumberEditText,TextView tipTextView);
    }
}
