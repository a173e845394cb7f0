/*
 * Builds a vCard text block from contact form fields by string concatenation. It writes
 * BEGIN:VCARD, N and FN first, then adds each optional property only when its deciding field is
 * non-empty, and ends with END:VCARD.
 */
package com.sollalin.vcard_qr_generate_pro.Controller;

public class GenerateQrFormat {


    /**
     * Lines are joined with "\n". Every argument used in an equals check must be non-null, because
     * a null there throws NullPointerException, so callers pass "" for blanks.
     */
    public String generateQrVcard
            (String fname,String midName,String lname,String preName,String sufixName,
             String org,String jobTitle,String email,String url,
             String tel1Type,String tel1Num,
             String tel2Type,String tel2Num,
             String tel3Type,String tel3Num,
             String tel4Type,String tel4Num,
             String address1Type, String add1Street,String add1City,String add1State,String add1Zip,String add1Country,
             String address2Type, String add2Street,String add2City,String add2State,String add2Zip,String add2Country,
             String birthdayDate,String note){

        // Generating vCard Format Data
        // FN holds only the prefix, first and last names, with a space between each. An empty
        // prefix leaves a leading space, e.g. "FN: Ann Lee".
        String fullNameLine = "FN:"+preName+" "+fname+" "+lname+"\n";

        // N always carries five semicolon-separated parts (last;first;middle;prefix;suffix), even
        // when they are empty. For example, "Ann" and "Lee" alone give "N:Lee;Ann;;;".
        String vCardQrFormat = "BEGIN:VCARD"+"\n"+
                "N:"+lname+";"+fname+";"+midName+";"+preName+";"+sufixName+"\n"+fullNameLine;

        if(!org.equals("")){
            vCardQrFormat += "ORG:" +org+"\n";}

        if(!jobTitle.equals("")){
            vCardQrFormat += "TITLE:" +jobTitle+"\n";}

        // Only the number decides whether the line is added, and the type goes in unchanged. Type
        // "CELL" with "555" gives "TEL;CELL;VOICE:555", while an empty type gives
        // "TEL;;VOICE:555".
        if(!tel1Num.equals("")){
            vCardQrFormat += "TEL;" +tel1Type+ ";VOICE:" +tel1Num+ "\n";}

        if(!tel2Num.equals("")){
            vCardQrFormat += "TEL;" +tel2Type+ ";VOICE:" +tel2Num+ "\n";}

        if(!tel3Num.equals("")){
            vCardQrFormat += "TEL;" +tel3Type+ ";VOICE:" +tel3Num+ "\n";}

        if(!tel4Num.equals("")){
            vCardQrFormat += "TEL;" +tel4Type+ ";VOICE:" +tel4Num+ "\n";}

        // The street alone decides inclusion, so a city or zip entered without a street is
        // dropped. The leading ";;" leaves the two parts before the street empty.
        if(!add1Street.equals("")){
            vCardQrFormat += "ADR;"+address1Type+":;;"+add1Street+";"+add1City+";"+add1State+";"+add1Zip+";"+add1Country+"\n";}

        if(!add2Street.equals("")){
            vCardQrFormat += "ADR;"+address2Type+":;;"+add2Street+";"+add2City+";"+add2State+";"+add2Zip+";"+add2Country+"\n";}

        if(!email.equals("")){
            vCardQrFormat += "EMAIL:"+email+"\n";}

        if(!url.equals("")){
            vCardQrFormat += "URL:"+url+"\n";}

        if(!birthdayDate.equals("")){
            vCardQrFormat += "BDAY:"+birthdayDate+"\n";}

        if(!note.equals("")){
            vCardQrFormat += "NOTE:"+note+"\n";}

        // No newline follows END:VCARD.
        vCardQrFormat += "END:VCARD";

        return vCardQrFormat;
    }
}
