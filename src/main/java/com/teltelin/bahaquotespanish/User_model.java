/*
 * A plain holder for one user's account data, all kept as strings, with a getter and setter per
 * field and a toString that joins the fields into a multi-line text. Nothing is parsed or checked,
 * so dates and remaining days are stored exactly as given.
 */
package com.teltelin.bahaquotespanish;

public class User_model {
    private String username;
    private String typename;
    private String usermail;
    private  String userdate;
    private String userexpdate;
    private String userremaingdays;

    /**
     * Arguments follow field order, which differs from the order in which toString prints them.
     */
    public User_model(String username, String typename,String usermail, String userdate, String userexpdate,String userremaingdays) {
        this.username = username;
        this.typename = typename;
        this.usermail=usermail;
        this.userdate = userdate;
        this.userexpdate = userexpdate;
        this.userremaingdays = userremaingdays;

    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getUsermail() {
        return usermail;
    }

    public void setUsermail(String usermail) {
        this.usermail = usermail;
    }

    public String getUserdate() {
        return userdate;
    }


    public void setUserdate(String userdate) {
        this.userdate = userdate;
    }

    public String getUserexpdate() {
        return userexpdate;
    }

    public void setUserexpdate(String userexpdate) {
        this.userexpdate = userexpdate;
    }

    public String getUserremaingdays() {
        return userremaingdays;
    }

    public void setUserremaingdays(String userremaingdays) {
        this.userremaingdays = userremaingdays;
    }




    /**
     * Prints name, mail, type, start date, expiry date and remaining days, one per line. For
     * example, name "Ana", mail "m", type "Pro", dates "d1" and "d2" and days "5" give six lines
     * in that order. A null field prints as the text null.
     */
    public String toString() {
        String str =username+ "\n"+usermail+"\n" +typename ;
        str += "\n"+userdate ;
        str += "\n"+userexpdate+"\n" +userremaingdays;
        return str;
    }
}
