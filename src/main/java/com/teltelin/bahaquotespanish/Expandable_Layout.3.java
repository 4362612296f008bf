package com.teltelin.bahaquotespanish;

import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import java.io.UnsupportedEncodingException;

public class Expandable_Layout extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    ExpandableRelativeLayout expandableLayout1;
    ExpandableRelativeLayout expandableLayout2;
    ExpandableRelativeLayout expandableLayout3;
    ExpandableRelativeLayout expandableLayout4;
    ExpandableRelativeLayout expandableLayout5;
    ExpandableRelativeLayout expandableLayout6;
    ExpandableRelativeLayout expandableLayout7;
    ExpandableRelativeLayout expandableLayout8;
    ExpandableRelativeLayout expandableLayout9;
    ExpandableRelativeLayout expandableLayout10;
    EditText edt_cardno, edt_cvv;
    String get_cardno = "";
    String get_cvv = "";

    String setYear = "", setMonth = "", selecteCard = "";


    public void expandableButton1(View view) {
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout1.toggle();
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);


        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    public void expandableButton2(View view) {
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout2.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    public void expandableButton3(View view) {
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout3.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    public void expandableButton4(View view) {
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout4.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    public void expandableButton5(View view) {
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout5.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    public void expandableButton6(View view) {
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout6.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    public void expandableButton7(View view) {
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout7.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    public void expandableButton8(View view) {
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout8.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    public void expandableButton9(View view) {
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);
        expandableLayout9.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout10.isExpanded() == true) {
            expandableLayout10.collapse();
        }
    }

    public void expandableButton10(View view) {
        expandableLayout10 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout10);
        expandableLayout10.toggle();
        expandableLayout1 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout1);
        expandableLayout2 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout2);
        expandableLayout3 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout3);
        expandableLayout4 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout4);
        expandableLayout5 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout5);
        expandableLayout6 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout6);
        expandableLayout7 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout7);
        expandableLayout8 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout8);
        expandableLayout9 = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout9);

        if (expandableLayout1.isExpanded() == true) {
            expandableLayout1.collapse();
        }
        if (expandableLayout2.isExpanded() == true) {
            expandableLayout2.collapse();
        }
        if (expandableLayout3.isExpanded() == true) {
            expandableLayout3.collapse();
        }
        if (expandableLayout4.isExpanded() == true) {
            expandableLayout4.collapse();
        }
        if (expandableLayout5.isExpanded() == true) {
            expandableLayout5.collapse();
        }
        if (expandableLayout6.isExpanded() == true) {
            expandableLayout6.collapse();
        }
        if (expandableLayout7.isExpanded() == true) {
            expandableLayout7.collapse();
        }
        if (expandableLayout8.isExpanded() == true) {
            expandableLayout8.collapse();
        }
        if (expandableLayout9.isExpanded() == true) {
            expandableLayout9.collapse();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.moreoption:

                try {

                    if (!selecteCard.equals("Select") && edt_cvv.getText().toString().length() != 0 && !setMonth.equals("--") && !setYear.equals("----") && edt_cardno.getText().toString().length() != 0) {

                        try {
                            byte[] cvv, card;
                            String cvv_value, card_value;
                            cvv_value = edt_cvv.getText().toString();
                            card_value = edt_cardno.getText().toString();
                            cvv = cvv_value.getBytes("UTF-8");
                            card = card_value.getBytes("UTF-8");
                            get_cvv = Base64.encodeToString(cvv, Base64.DEFAULT);
                            get_cvv = get_cvv.replace("\n", "");
                            get_cardno = Base64.encodeToString(card, Base64.DEFAULT);
                            get_cardno = get_cardno.replace("\n", "");
                            getData();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {

                        if (selecteCard.equals("Select")) {
                            Toast.makeText(getApplicationContext(), "Please Select Card type", Toast.LENGTH_LONG).show();
                        }
                        if (edt_cvv.getText().toString().length() == 0) {
                            edt_cvv.setError("CVV is required!");
                        }
                        if (setYear.equals("----")) {
                            Toast.makeText(getApplicationContext(), "Please Select  Month & Year ", Toast.LENGTH_LONG).show();
                        }
                        if (setMonth.equals("--")) {
                            Toast.makeText(getApplicationContext(), "Please Select  Month & Year ", Toast.LENGTH_LONG).show();
                        }

                        if (edt_cardno.getText().toString().length() == 0) {
                            edt_cardno.setError("Card number is required!");
                            Toast.makeText(getApplicationContext(), "Card number required", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;
        }
    }


}
