package com.teltelin.bahaquotespanish;

/**
 * The values of one user row that the list does not show (type code, id, phone, password, status
 * and address), kept beside its User_model at the same position.
 */
public class User_additional_model {
    private String usertype;
    private String userid;
    private String userphone;
    private String userpassword;
    private String userisactive;
    private String userstreet;
    private String usercity;
    private String userstate;
    private String userzipcode;
    private String usercountry;

    public User_additional_model(String usertype, String userid, String userphone, String userpassword, String userisactive,
                                 String userstreet, String usercity, String userstate, String userzipcode, String usercountry) {
        this.usertype = usertype;
        this.userid = userid;
        this.userphone = userphone;
        this.userpassword = userpassword;
        this.userisactive = userisactive;
        this.userstreet = userstreet;
        this.usercity = usercity;
        this.userstate = userstate;
        this.userzipcode = userzipcode;
        this.usercountry = usercountry;
    }
}
