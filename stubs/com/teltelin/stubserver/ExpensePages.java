/*
 * The server stand-in's pages for expenses: Expense.aspx Action=SaveExpense (an expense as the
 * app sends it, kept with the server id that the answer hands back), Action=UploadExpImage (an
 * expense's picture, Base64 as sent, kept under its file name, which the answer hands back for the
 * app to store on the expense) and upload.php (a picture posted with loopj: kept under its name).
 */
package com.teltelin.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpensePages {
    /** the expenses saved, oldest first: the fields as sent, with "ServerID" added */
    public static final List<Map<String, String>> expenses = new ArrayList<>();
    /** the pictures uploaded, by file name (name.ext): the Base64 text as sent */
    public static final Map<String, String> images = new LinkedHashMap<>();

    static void register(StubServer server) {
        server.action("Expense.aspx", "SaveExpense", ExpensePages::saveExpense);
        server.action("Expense.aspx", "UploadExpImage", ExpensePages::uploadImage);
        server.page("upload.php", ExpensePages::upload);
    }

    static synchronized String saveExpense(StubServer.Request request) throws Exception {
        Map<String, String> expense = new LinkedHashMap<>(request.params);
        expense.put("ServerID", String.valueOf(expenses.size() + 1));
        expenses.add(expense);
        return new JSONObject().put("success", "200").put("msg", expense.get("ServerID")).toString();
    }

    static synchronized String uploadImage(StubServer.Request request) throws Exception {
        String name = request.get("FileName") + "." + request.get("FileExt");
        images.put(name, request.get("ExpImage"));
        return new JSONObject().put("success", "200").put("msg", name).toString();
    }

    static synchronized String upload(StubServer.Request request) {
        images.put(request.get("filename"), request.get("image"));
        return request.get("filename");
    }
}
