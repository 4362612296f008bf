package com.teltelin.bahaquote_database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes purchase orders, purchase order items and sales, commission and
 * expense report data in the local SQLite database.
 */
public class DataBaseHandler {

    /**
     * Must be opened and assigned before any method is called. Every method uses this field
     * directly.
     */
    public SQLiteDatabase db;

    /**
     * Rewrites every column of the item matched by POItemSyncID, and also writes POItemSyncID with
     * the same value. The POItemSyncIDNew parameter is never written. The method returns true even
     * when no row matches.
     */
    public Boolean UpdatePoItemSyncAll(String POItemSyncID, String POID, String ProductId, String ProductPrice, String Qty, String Discount, String ProductName, String PDescription, String TotalAmount, String IsDeleted, String POItemSyncIDNew, String SyncStatus, String SyncType, String MeasureMent)
    {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("POID",POID);
        values.put("ProductID",ProductId);
        values.put("ProductPrice",ProductPrice);
        values.put("Qty",Qty);
        values.put("Discount",Discount);
        values.put("ProductName",ProductName);
        values.put("PDescription",PDescription);
        values.put("TotalAmount",TotalAmount);
        values.put("IsDeleted",IsDeleted);
        values.put("POItemSyncID",POItemSyncID);
        values.put("SyncStatus",SyncStatus);
        values.put("SyncType",SyncType);
        values.put("MeasureMent",MeasureMent);

        // Which row to update, based on the sync ID
        db.update( "PurchaseOrderItem", values, " POItemSyncID" + "=? ", new String[] { POItemSyncID });
        return true;
    }


    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. Callers should
     * check for -1.
     */
    public long insertIntoPurchaseOrderItems(
            String POID, String ProductId, String ProductPrice, String Qty, String Discount, String productName, String PDescription, String TotalAmount, String IsDeleted, String POItemSyncID, String SyncStatus, String SyncType, String MeasureMent) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("POID", POID);
        contentValues.put("ProductID", ProductId);
        contentValues.put("ProductPrice", ProductPrice);
        contentValues.put("Qty", Qty);
        contentValues.put("Discount", Discount);
        contentValues.put("ProductName", productName);
        contentValues.put("PDescription", PDescription);
        contentValues.put("TotalAmount", TotalAmount);
        contentValues.put("IsDeleted", IsDeleted);
        contentValues.put("POItemSyncID", POItemSyncID);
        contentValues.put("SyncStatus", SyncStatus);
        contentValues.put("SyncType", SyncType);
        contentValues.put("MeasureMent", MeasureMent);



        return db.insert("PurchaseOrderItem", null, contentValues);

    }



    public Cursor getServiceDesc(String id,String Name)
    {
        // The id argument is compared with ServicePrice, not with an id column, and Name is
        // compared with Service.
        String selectQuery = "select Description from service where ServicePrice=? and Service=?";

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(id), String.valueOf(Name)});
        System.out.println("Cursor:" + c.getCount());
        // The returned cursor is positioned on its first row. When the query finds no rows, the
        // cursor is closed before it is returned, so callers must not read from an empty result.
        // Every query method in this class follows this pattern.
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    /**
     * Every column is overwritten, so any value the caller passes as null is stored as NULL. The
     * method returns true whether or not a row with this Autoid exists.
     */
    public Boolean UpdatePurchaseOrderOnEdit(String Autoid,
                                             String StoreID, String PONo, String PODate, String DeliveryDate, String StoreName, String StoreEmail, String BillingAddress, String BillingCity, String BillingState, String BillingZipCode, String BillingCountry, String ShippingAddress, String ShippingCity, String ShippingState, String ShippingZipCode, String ShippingCountry, String Logo, String VendorID, String VendorName, String VEmail, String VPhone, String VAddress, String VCity, String VZip, String VState, String VCountry, String Notes, String SubTotal, String TaxName, String TaxRate, String TaxAmount, String Discount, String GrandTotal, String Status, String CreateDate, String CreatedBy, String ModifyBy, String ModifyDate, String IsDeleted, String POSyncId, String Currency, String SyncStatus, String SyncType, String ShippingAddressRequired, String WebURL, String ShippingTotal)
    {
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put("StoreID",StoreID);
        values.put("PONo",PONo);
        values.put("PODate",PODate);
        values.put("DeliveryDate",DeliveryDate);
        values.put("StoreName",StoreName);
        values.put("StoreEmail",StoreEmail);
        values.put("BillingAddress",BillingAddress);
        values.put("BillingCity",BillingCity);
        values.put("BillingState",BillingState);
        values.put("BillingZipCode",BillingZipCode);
        values.put("BillingCountry",BillingCountry);
        values.put("ShippingAddress",ShippingAddress);
        values.put("ShippingCity",ShippingCity);
        values.put("ShippingState",ShippingState);
        values.put("ShippingZipCode",ShippingZipCode);
        values.put("ShippingCountry",ShippingCountry);
        values.put("Logo",Logo);
        values.put("VendorID",VendorID);
        values.put("VendorName",VendorName);
        values.put("VEmail",VEmail);
        values.put("VPhone",VPhone);
        values.put("VAddress",VAddress);
        values.put("VCity",VCity);
        values.put("VZip",VZip);
        values.put("VState",VState);
        values.put("VCountry",VCountry);
        values.put("Notes",Notes);
        values.put("SubTotal",SubTotal);
        values.put("TaxRate",TaxRate);
        values.put("TaxName",TaxName);
        values.put("TaxAmount",TaxAmount);
        values.put("Discount",Discount);
        values.put("GrandTotal",GrandTotal);
        values.put("Status",Status);
        values.put("CreateDate",CreateDate);
        values.put("CreatedBy",CreatedBy);
        // The parameter is named ModifyBy, but the column it is written to is ModifiedBy.
        values.put("ModifiedBy",ModifyBy);
        values.put("ModifyDate",ModifyDate);
        values.put("IsDeleted",IsDeleted);
        values.put("POSyncId",POSyncId);
        values.put("Currency",Currency);
        values.put("SyncStatus",SyncStatus);
        values.put("SyncType",SyncType);
        values.put("ShippingAddressRequired",ShippingAddressRequired);
        values.put("WebURL",WebURL);
        values.put("ShippingTotal",ShippingTotal);

        // Which row to update, based on the ID
        db.update( "PurchaseOrder", values, " Autoid" + "=? ", new String[] { Autoid });
        return true;
    }


    public Cursor getCommisionAllUsers()
    {
        // Sums each user's commission over non-deleted quotes they created. The joins have no ON
        // clause, so the WHERE conditions link the three tables. A quote with no UserCommission
        // row fails the usercom.QuoteId test and drops out, so only quotes with commission are
        // counted.
        String selectQuery = "SELECT users.UserName,sales.CreatedBy,users.UserId,sum(usercom.TotalCommission) TotalCom from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false' and sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID group by users.UserId order by usercom.UCID desc";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getCommissionByQID(String eid)
    {
        String selectQuery = "SELECT sales.QuoteID,sales.SyncType,sales.QuoteNo,sales.OrderNo,sales.CreateDate,usercom.TotalCommission from  salesquotes as sales left join  UserCommission  as usercom where  sales.CreatedBy=? and sales.isDeleted='false' and sales.QuoteID=usercom.QuoteId  " ;

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(eid)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }
    public Cursor getNewCommission()
    {
        // Each row is one user, grouped by UserName. TotInv counts the user's quotes that have
        // commission. TotalCom sums their commission and InvTotalAmt sums those quotes'
        // GrandTotal.
        String selectQuery = "SELECT users.UserName,count(sales.QuoteID) TotInv,sales.QuoteID,users.UserId,sales.CreatedBy,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) \n" +
                "InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false'\n" +
                " and sales.CreatedBy=users.WebUserID and\n" +
                " substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE('now','-1 month') AND DATE('now') and usercom.QuoteId=sales.QuoteID group by users.UserName order by usercom.UCID desc\n ";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getNewCommissionDateWise(String sd, String ed)
    {
        // Same as getNewCommission, but between ? and ? is inclusive on both ends. sd and ed must
        // be YYYY-MM-DD strings that DATE() accepts; any other text makes DATE() return NULL, and
        // then no row matches.
        String selectQuery = " SELECT users.UserName,count(sales.QuoteID) TotInv,sales.QuoteID,sales.CreatedBy,users.UserId,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) \n" +
                "InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false'\n" +
                " and sales.CreatedBy=users.WebUserID and\n" +
                " substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and usercom.QuoteId=sales.QuoteID group by users.UserName order by usercom.UCID desc";

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }



    public Cursor getTotalAllNewCommission()
    {
        // Returns a single totals row across all users. It has no date filter, unlike
        // getTotalAllNewCommissionByDate.
        String selectQuery = "SELECT count(sales.QuoteID) TotInv,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) InvTotalAmt from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where sales.isDeleted='false' and sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID ";

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }


    public Cursor getTotalAllNewCommissionByDate(String sd, String ed)
    {
        // Returns a single totals row for the sd..ed range, using the same month-first to ISO date
        // conversion as the per-user queries.
        String selectQuery = " SELECT count(sales.QuoteID) TotInv,sum(usercom.TotalCommission) TotalCom,sum(sales.GrandTotal) InvTotalAmt \n" +
                " from usermaster as users left join salesquotes as sales left join  UserCommission  as usercom where \n" +
                " substr(sales.SalesOrderDate,7)||'-'||substr(sales.SalesOrderDate,1,2)||'-'||substr (sales.SalesOrderDate,4,2) between DATE(?) AND DATE(?)and sales.isDeleted='false' and\n" +
                " sales.CreatedBy=users.WebUserID and usercom.QuoteId=sales.QuoteID";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyCustomerNew()
    {
        // Counts only invoices that are not deleted, have salesorderstatus 'I' and have
        // paymentmode other than '1'. The other sales reports use these same three filters, so
        // totals agree across them.
        String selectQuery = "SELECT sum(s.grandtotal) Total,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
                "where s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n"+
                "group by c.custid,c.firstname,c.companyname";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, null);
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyCustomerNewDate(String sd, String ed)
    {
        String selectQuery = "SELECT sum(s.grandtotal) Total,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
                "where substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n"+
                "group by c.custid,c.firstname,c.companyname";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }



    public Cursor getSalesbyCustomerNewDateToCount(String sd, String ed)
    {
        // Adds up the per-customer rows of getSalesbyCustomerNewDate into one row, TotAmo and
        // TotInv, using the same filters.
        String selectQuery = "select sum(atotal) TotAmo,sum(totainv) TotInv from (\n" +
                "SELECT sum(s.grandtotal) atotal,count(*) totainv,c.custid,c.firstname,c.companyname FROM salesquotes s join customer c on s.customerid=c.custid\n" +
                "where  substr(s.SalesOrderDate,7)||'-'||substr(s.SalesOrderDate,1,2)||'-'||substr (s.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and s.isdeleted='false'  and s.salesorderstatus='I' and s.paymentmode!='1'\n"+
                "group by c.custid,c.firstname,c.companyname)A";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyProductNewDate(String sd, String ed)
    {
        String selectQuery = "select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname as Pname from (\n" +


                "select a.qty,a.cost,a.productprice*a.Qty as productprice,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n" +
                "select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n"+
                "                ) a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid \n"+
                "\t\t\t\twhere substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1') s group by s.productid,s.productname";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyProductNewDateToCount(String sd, String ed)
    {
        // Wraps the per-product grouping and returns one row. Tqty is total quantity, Tamount is
        // the sum of the cost column and profit is the sum of per-line profit. The inner
        // productprice is not multiplied by qty in this query.
        String selectQuery = "select sum(a.qty) Tqty ,sum(a.cprice) Tamount,sum(a.profit) profit from (\n" +
                "select sum(s.qty) qty,sum(s.cost) cprice,sum(s.productprice) Price ,s.productid as ProID,sum(s.profit) profit,s.productname\n" +
                " from (\n"+
                "select a.qty,a.cost,a.productprice ,a.productid,a.quoteid,(a.ProductPrice*a.Qty) - (a.Cost*a.Qty) as profit,p.productname  from (\n"+
                "select qty,case costprice when '0.00' then productprice else costprice end as cost,productprice,productid,q.quoteid from quoteproducts q\n"+
                "--where productid=43\n" +
                ") a join product p on a.productid=p.prodid join salesquotes sq on a.quoteid=sq.quoteid\n"+
                "where   substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr (sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false'  and sq.salesorderstatus='I' and sq.paymentmode!='1'\n"+
                ") s group by s.productid,s.productname\n" +
                ") A";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }

    public Cursor getSalesbyNewDate(String sd, String ed)
    {
        // Builds one display row per invoice. If CustomInvoiceNo is non-empty, it replaces the
        // generated number. Otherwise the quote number gets the prefix 'QO' for SyncType 'O', 'QW'
        // for 'W', or nothing for other types. A user code other than 0 is then put in front.
        // OStatus maps PA, PP and UP to words and passes any other orderno through unchanged.
        String selectQuery = "select\n" +
                "\n" +
                "        case s.usercode when 0 then s.quoteno1 else s.usercode||s.quoteno1 end QuoteNoNew,\n" +
                "\n" +
                "        s.quoteno1,s.OStatus as OStatus,round(s.grandtotal,2) as grandtotal,s.salesorderdate as salesorderdate,s.custname as custname,\n" +
                "\n" +
                "         ifnull(s.recamount,0) recamount,(s.grandtotal-ifnull(s.recamount,0)) Bal from (\n" +
                "\n" +
                "                 select quoteno,usercode,\n" +
                "\n" +
                "                 case when CustomInvoiceNo='' then quoteno1 else CustomInvoiceNo end as quoteno1,\n" +
                "\n" +
                "                 OStatus,grandtotal,salesorderdate,custname,recamount,custominvoiceno from(\n" +
                "\n" +
                "                select quoteno,ifnull(u.usercode,0) usercode,case sq.synctype when 'O' then 'QO'|| quoteno when 'W' then 'QW'|| quoteno else quoteno end quoteno1,\n" +
                "\n" +
                "                case orderno when 'PA' then 'Paid'\n" +
                "\n" +
                "                 when 'PP' then'Partialy Paid' when 'UP' then 'Unpaid' else orderno end As OStatus,\n" +
                "\n" +
                "                grandtotal,salesorderdate,\n" +
                "\n" +
                "                case when c.firstname='' then c.companyname else c.firstname end as custname,\n" +
                "\n" +
                "                (select round(sum(paymentamount),2) from salesorderpayments where quoteid=sq.quoteid and isdeleted='false') recamount,custominvoiceno\n" +
                "\n" +
                "                                from salesquotes sq\n" +
                "\n" +
                "                join customer c on sq.customerid=c.custid\n" +
                "\n" +
                "                                left join usermaster u on sq.createdby=u.webuserid\n" +
                "\n" +
                "                where substr(sq.SalesOrderDate,7)||'-'||substr(sq.SalesOrderDate,1,2)||'-'||substr\n" +
                "\n" +
                "(sq.SalesOrderDate,4,2) between DATE(?) AND DATE(?) and sq.isdeleted='false' and sq.salesorderstatus='I' and sq.paymentmode!='1' and sq.isarchive='false'\n" +
                "\n" +
                ") PP\n" +
                "\n" +
                "                ) S";

        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }



    public Cursor getExpenseCustomerNew(String sd, String ed)
    {
        // ExpenseDate uses the same month-first layout as SalesOrderDate. Only active, non-deleted
        // rows of type 'E' are counted. Rows are grouped by customer id, with the largest total
        // first.
        String selectQuery = "SELECT\n" +
                "         case when  c.firstname='' then c.companyname else c.firstname end as Name ,\n" +
                "        sum(e.amount)  tot,count(*) NExp FROM expensemaster e join customer c on e.customerid=c.custid  \n" +
                "        where substr(e.ExpenseDate ,7)||'-'||substr(e.ExpenseDate,1,2)||'-'||substr (e.ExpenseDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isdeleted='false' \n"+
                "                        and e.type='E' group by e.customerid order by sum(amount) desc\n";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }


    public Cursor getExpenseCustomerNewTotCount(String sd, String ed)
    {
        // Returns one row, TExp, the sum of the per-customer totals over the same filtered
        // expenses.
        String selectQuery = "select sum(e.tot) TExp from (\n" +
                "            SELECT\n" +
                "         case when  c.firstname='' then c.companyname else c.firstname end as Name ,\n" +
                "        sum(e.amount)  tot,count(*) NExp FROM expensemaster e join customer c on e.customerid=c.custid  \n" +
                "        where substr(e.ExpenseDate ,7)||'-'||substr(e.ExpenseDate,1,2)||'-'||substr (e.ExpenseDate,4,2) between DATE(?) AND DATE(?) and e.isactive=1 and e.isactive=1 and e.isdeleted='false' \n"+
                "                        and e.type='E' group by e.customerid\n" +
                "                        ) E";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();

        }
        c.moveToFirst();
        return c;
    }


    public Cursor getExpenseCatergoryNew(String sd, String ed)
    {
        // Groups the same filtered expenses by category, with the largest total first.
        String selectQuery = "SELECT category,sum(amount)  tot,count(*) NExp FROM expensemaster   where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?) and isactive=1 and isdeleted='false'  and type='E' group by category order by sum(amount) desc\n";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }
        c.moveToFirst();
        return c;
    }


    public Cursor getExpenseCatergoryNewTotCount(String sd, String ed)
    {
        // Returns one row, grandtot, over the same filtered expenses. The inner ORDER BY does not
        // change the sum.
        String selectQuery = "select sum(tot) grandtot from (\n" +
                "SELECT category,sum(amount)  tot,count(*) NExp FROM expensemaster  where substr(ExpenseDate ,7)||'-'||substr(ExpenseDate,1,2)||'-'||substr (ExpenseDate,4,2) between DATE(?) AND DATE(?) and  isactive=1 and isdeleted='false'  and type='E' group by category order by sum(amount) desc\n" +
                ") a";
        System.out.println("selectQuery:" + selectQuery);
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(sd), String.valueOf(ed)});
        System.out.println("Cursor:" + c.getCount());
        if (c.getCount() < 1) {
            c.close();
        }
        c.moveToFirst();
        return c;
    }




}
