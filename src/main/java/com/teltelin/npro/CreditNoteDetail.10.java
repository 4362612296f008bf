package com.teltelin.npro;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.teltelin.bahaquotespanish.FormatList;
import com.teltelin.bahaquotespanish.R;
import java.util.ArrayList;
import java.util.List;

public class CreditNoteDetail extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Each array holds one field per line item, and the same index means the same line in every
     * array and in the matching list below. Arrays start with 200 slots, and unused slots are
     * null.
     */
    public String[] productcode = new String[200];
    public String[] productcessrate = new String[200];
    public String[] productcessamount = new String[200];
    public String[] pneid = new String[200];
    public String[] productid = new String[200];
    public String[] productname = new String[200];
    public String[] productnote = new String[200];
    public String[] productqty = new String[200];
    public String[] producttax = new String[200];
    public String[] productgrandtotal = new String[200];
    public String[] producttaxName = new String[200];
    public String[] quoteproductid = new String[200];
    public String[] productprice = new String[200];
    public String[] productdiscount = new String[200];
    public String[] productisgst = new String[200];
    public String[] proGstTax = new String[200];
    public String[] isproincl = new String[200];
    public String[] qpid = new String[200];
    /**
     * These lists are where items are actually added and removed. The same-named arrays are copies
     * rebuilt from them after each change.
     */
    List<String> Productdiscount = new ArrayList<>();
    List<String> Productcode = new ArrayList<>();
    List<String> Productcessrate = new ArrayList<>();
    List<String> Productcessamt = new ArrayList<>();
    List<String> PnEId = new ArrayList<>();
    List<String> Productid = new ArrayList<>();
    List<String> Productname = new ArrayList<>();
    List<String> Productnote = new ArrayList<>();
    List<String> Productqty = new ArrayList<>();
    List<String> Producttax = new ArrayList<>();
    List<String> ProducttaxName = new ArrayList<>();
    List<String> Productgrandtotal;
    List<String> Productprice = new ArrayList<>();
    List<String> QuoteProductid = new ArrayList<>();
    List<String> ProductIsgst = new ArrayList<>();
    List<String> ProdGstTax = new ArrayList<>();
    List<String> IsProIncl = new ArrayList<>();
    public String[] IsProTaxable = new String[200];
    public String[] ProductType = new String[200];
    String place;
    String invformat;
    String thoushand;
    EditText custxt1, custxt2, custxt3, custxt4;
    String stgcus1, stgcus2, stgcus3, stgcus4;
    String addcustxt1;
    String addcustxt2;
    String addcustxt3;
    String addcustxt4;
    /**
     * The count of removed lines is static, so it is shared by every instance and kept for as long
     * as the class is loaded.
     */
    static int q = 0;
    int pos;
    int size;
    List<String> isprotaxable = new ArrayList<>();

    /**
     * This opens an edit dialog for the tapped line. Done stores the new quantity, price and
     * discount and recomputes the total. Delete removes the line from every list and array.
     * position must index a line that exists in all of them.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        pos = position;
        System.out.println(pos);
        final Dialog dialogedit = new Dialog(this);
        dialogedit.setContentView(R.layout.product_edit_dialog);
        for (int k = 0; k < productqty.length; k++)
        {
            if (productqty[k] != null)
                System.out.println(productqty[k]);
        }
        final TextView view1 = (TextView) dialogedit.findViewById(R.id.tv_title);
        // The title depends on the line's type code: E, T, P and S each get their own title, and
        // any other code falls back to the product title.
        if (ProductType[pos].equals("E"))
        {
            view1.setText(getString(R.string.Expense));
        }
        else if (ProductType[pos].equals("T"))
        {
            view1.setText(getString(R.string.Time));
        }
        else if (ProductType[pos].equals("P"))
        {
            view1.setText(getString(R.string.product));
        }
        else if (ProductType[pos].equals("S"))
        {
            view1.setText(getString(R.string.Service));
        }
        else
        {
            view1.setText(getString(R.string.product));
        }
        final EditText edproductqty = (EditText) dialogedit.findViewById(R.id.product_dialogqty);
        final EditText protaxname = (EditText) dialogedit.findViewById(R.id.service_tax);
        final EditText productPriceToShow = (EditText) dialogedit.findViewById(R.id.pricechange);
        String tempProductPrice = FormatList.numberformatforSave(String.valueOf(productprice[pos]), invformat, thoushand, place);
        // The stored value uses "." as its decimal point. Here it is swapped for the invformat
        // separator so the dialog shows the user's own format. Saving reverses this swap.
        productPriceToShow.setText(tempProductPrice.replace(".",invformat));
        String qty = productqty[pos];
        // Parsing as float means a quantity such as "3" is shown as "3.0" in the dialog.
        float f = Float.parseFloat(qty);
        String tempProductDiscountToshow = FormatList.numberformatforSave(String.valueOf(productdiscount[pos]), invformat, thoushand,place);
        edproductqty.setText(String.valueOf(f));
        protaxname.setText(tempProductDiscountToshow.replace(".",invformat));
        final Button button = (Button) dialogedit.findViewById(R.id.delproductedit);
        Button done = (Button) dialogedit.findViewById(R.id.doneproductedit);
        done.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String fw = productisgst[pos];
                fw.toString();
                if (!protaxname.getText().toString().trim().equalsIgnoreCase(""))
                {
                    Double.parseDouble(protaxname.getText().toString().replace(",", "."));
                }
                double productpricetostore = 0;
                // A comma is turned into "." before parsing, so both "3,5" and "3.5" become 3.5.
                // An empty field keeps the price at 0 and is rejected below.
                if (!productPriceToShow.getText().toString().trim().replace(",",".").equalsIgnoreCase(""))
                {
                    productpricetostore = Double.parseDouble(productPriceToShow.getText().toString().replace(",","."));
                }
                // A save only goes ahead with a non-empty price that is zero or more. Otherwise
                // only the price message is shown and nothing is stored.
                if (!productPriceToShow.getText().toString().trim().replace(",", ".").equalsIgnoreCase("") && productpricetostore >= 0)
                {
                    Productqty.set(pos, edproductqty.getText().toString().trim());
                    if (edproductqty.getText().toString().trim().isEmpty())
                    {
                        Toast.makeText(getApplicationContext(), R.string.PleaseEnterQuantity, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Productqty.set(pos, edproductqty.getText().toString().trim());
                        // Every list edit is followed by copying the list into a fresh array. This
                        // keeps the array and its list matching at the same index.
                        productqty = new String[Productqty.size()];
                        Productqty.toArray(productqty);
                        // The entry screen uses the invformat separator, but stored values always
                        // use "." so they can be parsed later. Price and discount are converted
                        // back here.
                        Productdiscount.set(pos, protaxname.getText().toString().replace(invformat,"."));
                        productdiscount = new String[Productdiscount.size()];
                        Productdiscount.toArray(productdiscount);
                        Productprice.set(pos, productPriceToShow.getText().toString().replace(invformat,"."));
                        productprice = new String[Productprice.size()];
                        Productprice.toArray(productprice);
                        // The line total is price times quantity minus the discount. For example,
                        // price 12.5, quantity 2 and discount 5 give 20.0. All three values are
                        // read back from the arrays just rebuilt from the lists, so they reflect
                        // the edit.
                        float totalproductprice = Float.valueOf(productprice[pos]) * Float.valueOf(productqty[pos]);
                        totalproductprice -= Float.valueOf(productdiscount[pos]);
                        System.out.println("item 123" + totalproductprice);
                        // The new total is written to the array first and then to the list. The
                        // array is then rebuilt from the list, so both end up holding the same
                        // value.
                        productgrandtotal[pos] = String.valueOf(totalproductprice);
                        Productgrandtotal.set(pos, String.valueOf(totalproductprice));
                        productgrandtotal = new String[Productgrandtotal.size()];
                        Productgrandtotal.toArray(productgrandtotal);
                        // onResume is called directly so the screen redraws from the updated
                        // arrays.
                        onResume();
                        dialogedit.dismiss();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.priceproduct), Toast.LENGTH_SHORT).show();
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // keep the id of the removed line, then drop it from every list and rebuild the arrays
                qpid[q] = PnEId.get(pos);
                q++;
                // The same index is removed from each parallel list so the remaining lines stay
                // aligned. Any list left out here would shift every later line out of step.
                Productcode.remove(pos);
                PnEId.remove(pos);
                Productid.remove(pos);
                Productname.remove(pos);
                Productnote.remove(pos);
                Productqty.remove(pos);
                Producttax.remove(pos);
                ProducttaxName.remove(pos);
                Productprice.remove(pos);
                Productgrandtotal.remove(pos);
                QuoteProductid.remove(pos);
                ProdGstTax.remove(pos);
                ProductIsgst.remove(pos);
                IsProIncl.remove(pos);
                Productdiscount.remove(pos);
                isprotaxable.remove(pos);
                // toArray into a fresh 200-slot array fills from index 0. If the list is shorter,
                // the slot right after the last item is set to null and the rest stay null. If the
                // list has more than 200 items, toArray returns a new array that is not stored.
                IsProTaxable = new String[200];
                isprotaxable.toArray(IsProTaxable);
                productdiscount = new String[200];
                Productdiscount.toArray(productdiscount);
                Productcessrate.remove(pos);
                Productcessamt.remove(pos);
                productcessamount = new String[200];
                Productcessamt.toArray(productcessamount);
                productcessrate = new String[200];
                Productcessrate.toArray(productcessrate);
                productcode = new String[200];
                Productcode.toArray(productcode);
                // This array is sized exactly to the list, so its length matches the remaining
                // line count, unlike the 200-slot arrays.
                pneid = new String[PnEId.size()];
                PnEId.toArray(pneid);
                productid = new String[200];
                Productid.toArray(productid);
                productname = new String[200];
                Productname.toArray(productname);
                productnote = new String[200];
                Productnote.toArray(productnote);
                productqty = new String[200];
                Productqty.toArray(productqty);
                producttax = new String[200];
                Producttax.toArray(producttax);
                producttaxName = new String[200];
                ProducttaxName.toArray(producttaxName);
                productprice = new String[200];
                Productprice.toArray(productprice);
                productgrandtotal = new String[200];
                Productgrandtotal.toArray(productgrandtotal);
                quoteproductid = new String[QuoteProductid.size()];
                QuoteProductid.toArray(quoteproductid);
                productisgst = new String[200];
                ProductIsgst.toArray(productisgst);
                proGstTax = new String[200];
                ProdGstTax.toArray(proGstTax);
                isproincl = new String[200];
                IsProIncl.toArray(isproincl);
                // size tracks the current number of lines after the delete.
                size = Productqty.size();
                dialogedit.dismiss();
                onResume();
            }
        });
        dialogedit.show();
    }

    /**
     * This copies the shown custom-field boxes into the four custom values. Boxes are filled in
     * order for only the fields whose stgcus label is set, so the same box can feed different
     * fields. For example, with only fields 2 and 4 set, custxt3 goes to field 2 and custxt4 to
     * field 4.
     */
    public void cussave()
    {
        if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4.equals(""))
        {
            addcustxt1 = custxt1.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals(""))
        {
            addcustxt2= custxt1.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals(""))
        {
            addcustxt3 = custxt1.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "")
        {
            addcustxt4 = custxt1.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4.equals(""))
        {
            addcustxt1 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "")
        {
            addcustxt2= custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2.equals("") && stgcus3.equals("") && stgcus4 != "")
        {
            addcustxt1= custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4.equals(""))
        {
            addcustxt2 = custxt3.getText().toString();
            addcustxt3 = custxt4.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4.equals(""))
        {
            // With fields 1 and 2 set, the first two boxes are used in order.
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "")
        {
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4.equals(""))
        {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3.equals("") && stgcus4 != "")
        {
            // With fields 1, 2 and 4 set, the third box feeds field 4.
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2.equals("") && stgcus3 != "" && stgcus4 != "")
        {
            addcustxt1 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        }
        else if (stgcus1.equals("") && stgcus2 != "" && stgcus3 != "" && stgcus4 != "")
        {
            addcustxt2 = custxt1.getText().toString();
            addcustxt3 = custxt2.getText().toString();
            addcustxt4 = custxt3.getText().toString();
        }
        else if (stgcus1 != "" && stgcus2 != "" && stgcus3 != "" && stgcus4 != "")
        {
            addcustxt1 = custxt1.getText().toString();
            addcustxt2 = custxt2.getText().toString();
            addcustxt3 = custxt3.getText().toString();
            addcustxt4 = custxt4.getText().toString();
        }
        else
        {
            // Any other combination clears all four values.
            addcustxt1 = "";
            addcustxt2 = "";
            addcustxt3 = "";
            addcustxt4 = "";
        }
    }
}
