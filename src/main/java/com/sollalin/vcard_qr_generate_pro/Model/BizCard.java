/*
 * Holds the fields of a BizCard contact as strings and turns a card into the BIZCARD text a QR
 * code is made from. generateBizCard reads only the card passed to it, so callers pass the same
 * object, as in bizCard.generateBizCard(bizCard).
 */
package com.sollalin.vcard_qr_generate_pro.Model;

/**
 * BizCard contact data. Every field starts as "" so callers can trim and compare it at once.
 */
public class BizCard {
    /**
     * A null optional field makes generateBizCard throw NullPointerException at its equals("")
     * check.
     */
    private String fName = "";
    private String lName = "";
    private String phone = "";
    private String email = "";
    private String address = "";
    private String company = "";
    private String jobTitle = "";

    public String getfName() { return fName; }
    public void setfName(String fName) { this.fName = fName; }
    public String getlName() { return lName; }
    public void setlName(String lName) { this.lName = lName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCompany() { return company; }
    public void setCompany(String company) { this.company = company; }
    public String getJobTitle() { return jobTitle; }
    public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }

    /**
     * Builds BIZCARD:N:first;X:last;T:job title;C:company;A:address;B:phone;E:email;; where an
     * empty optional field leaves its part out. The first name is always written.
     */
    public String generateBizCard(BizCard bizCard){
        // Parts follow a fixed order, X, T, C, A, B, E, whatever order the setters ran in: with
        // first name Ann, company Acme and phone 555 the result is BIZCARD:N:Ann;C:Acme;B:555;;.
        String bizCardQrFormat = "BIZCARD:N:" + bizCard.getfName() + ";";
        if(!bizCard.getlName().equals("")){
            bizCardQrFormat += "X:" + bizCard.getlName() + ";";}
        if(!bizCard.getJobTitle().equals("")){
            bizCardQrFormat += "T:" + bizCard.getJobTitle() + ";";}
        if(!bizCard.getCompany().equals("")){
            bizCardQrFormat += "C:" + bizCard.getCompany() + ";";}
        if(!bizCard.getAddress().equals("")){
            bizCardQrFormat += "A:" + bizCard.getAddress() + ";";}
        if(!bizCard.getPhone().equals("")){
            bizCardQrFormat += "B:" + bizCard.getPhone() + ";";}
        if(!bizCard.getEmail().equals("")){
            bizCardQrFormat += "E:" + bizCard.getEmail() + ";";}
        // The added semicolon closes the record, which is why the text always ends in two
        // semicolons.
        return bizCardQrFormat + ";";
    }
}
