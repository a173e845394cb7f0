package com.sollalin.vcard_qr_generate_pro.Model;

/**
 * MeCard contact data. Every field starts as "" so callers can trim and compare it at once.
 */
public class MeCard {
    private String name = "";
    private String phone = "";
    private String email = "";
    private String url = "";
    private String address = "";

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    /**
     * Builds MECARD:N:name;TEL:phone;EMAIL:email;URL:url;ADR:address;; where an empty optional
     * field leaves its part out. The name is always written.
     */
    public String generateMeCard(MeCard meCard){
        String meCardQrFormat = "MECARD:N:" + meCard.getName() + ";";
        if(!meCard.getPhone().equals("")){
            meCardQrFormat += "TEL:" + meCard.getPhone() + ";";}
        if(!meCard.getEmail().equals("")){
            meCardQrFormat += "EMAIL:" + meCard.getEmail() + ";";}
        if(!meCard.getUrl().equals("")){
            meCardQrFormat += "URL:" + meCard.getUrl() + ";";}
        if(!meCard.getAddress().equals("")){
            meCardQrFormat += "ADR:" + meCard.getAddress() + ";";}
        return meCardQrFormat + ";";
    }
}
