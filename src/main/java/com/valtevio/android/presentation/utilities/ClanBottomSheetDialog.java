/*
 * Bottom sheet with two rows that report the user's choice to the hosting Activity and then close.
 * onAttach takes the listener from the Context before the view is built. Each row's click then
 * forwards a fixed string, "view profile" or "send message", to ClanBottomSheetListener.onClick
 * and dismisses the sheet.
 */
package com.valtevio.android.presentation.utilities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valtevio.android.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ClanBottomSheetDialog extends BottomSheetDialogFragment{

    private ClanBottomSheetListener mListener;
    public static ClanBottomSheetDialog newInstance() {
        return new ClanBottomSheetDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_bottom_sheet_dialog,container, false);

        final LinearLayout linearLayoutViewProfile = v.findViewById(R.id.linearLayoutViewProfile);
        final LinearLayout linearLayoutSendMessage = v.findViewById(R.id.linearLayoutSendMessage);

        linearLayoutViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick("view profile");
                dismiss();
            }
        });

        linearLayoutSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick("send message");
                dismiss();
            }
        });

        return v;
    }

    /**
     * Implementers receive one of the two literal strings above and must compare against them
     * exactly.
     */
    public interface ClanBottomSheetListener{
        void onClick(String text);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // The host Context must implement the listener. Otherwise the cast fails and a new
            // ClassCastException naming the context is thrown, so attaching stops instead of
            // leaving mListener null for the click handlers.
            mListener = (ClanBottomSheetListener) context;
        }
        catch(ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement BottomSheetListener");
        }
    }
}
