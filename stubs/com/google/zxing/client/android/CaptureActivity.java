/*
 * Stand-in for zxing's CaptureActivity, the barcode scanner (a camera: not rebuilt here).
 * It answers the SCAN intent as the scanner does: the code typed in its box comes back in the
 * result extra "SCAN_RESULT" with RESULT_OK; Back answers RESULT_CANCELED.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText code = new EditText(this);
        code.setHint("Barcode");
        Button scan = new Button(this);
        scan.setText("Scan");
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent(getIntent().getAction())
                        .putExtra("SCAN_RESULT", code.getText().toString().trim()));
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(code);
        layout.addView(scan);
        setContentView(layout);
    }
}
