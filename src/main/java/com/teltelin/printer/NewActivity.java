package com.teltelin.printer;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teltelin.bahaquotespanish.R;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Bluetooth print of a document: shows the receipt text built from the extras its callers put
 * (company, customer, the product lines, totals) and sends it to a paired Bluetooth printer over
 * the serial port profile.
 */
public class NewActivity extends Activity {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    TextView printtext;
    Button printbt;
    String receipt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.printer_new_activity);
        printtext = (TextView) findViewById(R.id.printtext);
        printbt = (Button) findViewById(R.id.printbt);
        receipt = buildReceipt(getIntent());
        printtext.setText(receipt);
        printbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePrinter();
            }
        });
    }

    String buildReceipt(Intent in) {
        String currency = in.getStringExtra("currencyValue") == null ? "" : in.getStringExtra("currencyValue") + " ";
        StringBuilder sb = new StringBuilder();
        sb.append(in.getStringExtra("company")).append("\n");
        sb.append(getString(R.string.Invoice)).append(" ").append(in.getStringExtra("invoiceid"))
                .append("   ").append(in.getStringExtra("cdate")).append("\n");
        sb.append(in.getStringExtra("cname")).append("\n");
        sb.append(in.getStringExtra("cadd")).append("\n").append(in.getStringExtra("cadd2")).append("\n");
        sb.append(in.getStringExtra("cphone")).append("\n");
        sb.append("--------------------------------\n");
        ArrayList<String> name = in.getStringArrayListExtra("Productname");
        ArrayList<String> qty = in.getStringArrayListExtra("Productqty");
        ArrayList<String> price = in.getStringArrayListExtra("Productprice");
        ArrayList<String> total = in.getStringArrayListExtra("Productgrandtotal");
        for (int i = 0; name != null && i < name.size(); i++) {
            sb.append(name.get(i)).append("\n");
            sb.append("  ").append(qty.get(i)).append(" x ").append(price.get(i))
                    .append(" = ").append(currency).append(i < total.size() ? total.get(i) : "").append("\n");
        }
        sb.append("--------------------------------\n");
        sb.append("Subtotal: ").append(currency).append(in.getStringExtra("csubtotal")).append("\n");
        sb.append("Shipping: ").append(currency).append(in.getStringExtra("cshiptotal")).append("\n");
        sb.append("Total: ").append(currency).append(in.getStringExtra("cgranttotal")).append("\n");
        sb.append("Received: ").append(currency).append(in.getStringExtra("recived")).append("\n");
        sb.append(getString(R.string.Balance)).append(": ").append(currency).append(in.getStringExtra("balance")).append("\n");
        return sb.toString();
    }

    void choosePrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || adapter.getBondedDevices().isEmpty()) {
            Toast.makeText(this, R.string.no_bluetooth, Toast.LENGTH_SHORT).show();
            return;
        }
        final List<BluetoothDevice> devices = new ArrayList<>(adapter.getBondedDevices());
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.choose_printer)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        print(devices.get(which));
                    }
                }).show();
    }

    void print(final BluetoothDevice device) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                BluetoothSocket socket = null;
                try {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    OutputStream out = socket.getOutputStream();
                    out.write((receipt + "\n\n\n").getBytes("UTF-8"));
                    out.flush();
                    socket.close();
                    message = getString(R.string.printed);
                } catch (Exception e) {
                    e.printStackTrace();
                    message = e.toString();
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                final String shown = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewActivity.this, shown, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
