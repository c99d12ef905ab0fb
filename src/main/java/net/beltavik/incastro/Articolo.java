/*
 * Holds one content item's data as plain strings: title, body, link, image sources and sizes, and
 * a contact block of addresses, coordinates, phone numbers, email, website and social profile
 * links. Every field starts as an empty string, and each setter stores its argument unchanged, so
 * a getter returns "" until it is set and returns null only if null was passed in. The two detail
 * fragments read it through Global.ART. One builds an HTML page from the title, medium image and
 * content, and the other lists each non-empty contact field as a tappable row.
 */
package net.beltavik.incastro;

public class Articolo {

    /**
     * The empty-string defaults matter because the contact fragment calls length() > 0 on each
     * value to decide whether to show a row, so an unset field is hidden instead of throwing.
     */
    private String ID = "";
    private String TITOLO = "";
    private String DATA = "";
    private String CONTENUTO = "";
    /**
     * URL is the text that the contact list's share row sends, not a page that gets opened.
     */
    private String URL = "";
    private String IMG_THUMBNAIL = "";
    /**
     * IMG_MEDIUM and its W and H values go verbatim into the src, width and height attributes of
     * the generated page; the sizes are kept as text, so no numeric check happens anywhere on the
     * way.
     */
    private String IMG_MEDIUM = "";
    private String IMG_MEDIUM_H = "";
    private String IMG_MEDIUM_W = "";

    /**
     * The contact list shows INDIRIZZO1 under the address label and opens it as a map search;
     * INDIRIZZO is not read there.
     */
    private String INDIRIZZO = "";
    private String LAT = "";
    private String LNG = "";
    /**
     * Each of the three phone fields becomes its own dial row when non-empty, so up to three phone
     * rows can appear.
     */
    private String TELEFONO = "";
    private String TELEFONO1 = "";
    private String TELEFONO2 = "";
    private String FAX = "";
    private String EMAIL = "";
    private String SITOWEB = "";
    private String FACEBOOK = "";
    private String TWITTER = "";
    private String GOOGLEPLUS = "";
    private String INDIRIZZO1 = "";
    private String DATA_EVENTO = "";
    private String INSTAGRAM = "";

    public String getID() {
        return this.ID;
    }
    public void setID(String _ID) {
        this.ID = _ID;
    }

    public String getTITOLO() {
        return this.TITOLO;
    }
    public void setTITOLO(String _TITOLO) {
        this.TITOLO = _TITOLO;
    }

    public String getDATA() {
        return this.DATA;
    }
    public void setDATA(String _DATA) {
        this.DATA = _DATA;
    }

    public String getCONTENUTO() {
        return this.CONTENUTO;
    }
    public void setCONTENUTO(String _CONTENUTO) {
        this.CONTENUTO = _CONTENUTO;
    }

    public String getURL() {
        return this.URL;
    }
    public void setURL(String _URL) {
        this.URL = _URL;
    }

    public String getIMG_THUMBNAIL() {
        return this.IMG_THUMBNAIL;
    }
    public void setIMG_THUMBNAIL(String _IMG_THUMBNAIL) {
        this.IMG_THUMBNAIL = _IMG_THUMBNAIL;
    }

    public String getIMG_MEDIUM() {
        return this.IMG_MEDIUM;
    }
    public void setIMG_MEDIUM(String _IMG_MEDIUM) {
        this.IMG_MEDIUM = _IMG_MEDIUM;
    }

    public String getIMG_MEDIUM_W() {
        return this.IMG_MEDIUM_W;
    }
    public void setIMG_MEDIUM_W(String _IMG_MEDIUM_W) {
        this.IMG_MEDIUM_W = _IMG_MEDIUM_W;
    }

    public String getIMG_MEDIUM_H() {
        return this.IMG_MEDIUM_H;
    }
    public void setIMG_MEDIUM_H(String _IMG_MEDIUM_H) {
        this.IMG_MEDIUM_H = _IMG_MEDIUM_H;
    }

    public String getINDIRIZZO() {
        return this.INDIRIZZO;
    }
    public void setINDIRIZZO(String _INDIRIZZO) {
        this.INDIRIZZO = _INDIRIZZO;
    }

    public String getINDIRIZZO1() {
        return this.INDIRIZZO1;
    }
    public void setINDIRIZZO1(String _INDIRIZZO1) {
        this.INDIRIZZO1 = _INDIRIZZO1;
    }

    public String getLAT() {
        return this.LAT;
    }
    public void setLAT(String _LAT) {
        this.LAT = _LAT;
    }

    public String getLNG() {
        return this.LNG;
    }
    public void setLNG(String _LNG) {
        this.LNG = _LNG;
    }

    public String getTELEFONO() {
        return this.TELEFONO;
    }
    public void setTELEFONO(String _TELEFONO) {
        this.TELEFONO = _TELEFONO;
    }
    public String getTELEFONO1() {
        return this.TELEFONO1;
    }
    public void setTELEFONO1(String _TELEFONO1) {
        this.TELEFONO1 = _TELEFONO1;
    }
    public String getTELEFONO2() {
        return this.TELEFONO2;
    }
    public void setTELEFONO2(String _TELEFONO2) {
        this.TELEFONO2 = _TELEFONO2;
    }

    public String getFAX() {
        return this.FAX;
    }
    public void setFAX(String _FAX) {
        this.FAX = _FAX;
    }

    public String getEMAIL() {
        return this.EMAIL;
    }
    public void setEMAIL(String _EMAIL) {
        this.EMAIL = _EMAIL;
    }

    public String getSITOWEB() {
        return this.SITOWEB;
    }
    public void setSITOWEB(String _SITOWEB) {
        this.SITOWEB = _SITOWEB;
    }

    public String getFACEBOOK() {
        return this.FACEBOOK;
    }
    public void setFACEBOOK(String _FACEBOOK) {
        this.FACEBOOK = _FACEBOOK;
    }

    public String getTWITTER() {
        return this.TWITTER;
    }
    public void setTWITTER(String _TWITTER) {
        this.TWITTER = _TWITTER;
    }

    public String getGOOGLEPLUS() {
        return this.GOOGLEPLUS;
    }
    public void setGOOGLEPLUS(String _GOOGLEPLUS) {
        this.GOOGLEPLUS = _GOOGLEPLUS;
    }

    public String getDATA_EVENTO() {
        return this.DATA_EVENTO;
    }
    public void setDATA_EVENTO(String _DATA_EVENTO) {
        this.DATA_EVENTO = _DATA_EVENTO;
    }

    public String getINSTAGRAM() {
        return this.INSTAGRAM;
    }
    public void setINSTAGRAM(String _INSTAGRAM) {
        this.INSTAGRAM = _INSTAGRAM;
    }

}
