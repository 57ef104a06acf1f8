/*
 * Holds a template description read by Jackson. It carries photo and signature flags, a checksum
 * string and a list of Pdf entries, each with Position entries for edge coordinates, font, size
 * and ordering values. The flag fields keep their raw strings, and two pairs of accessors read
 * them under different rules. getNeedPhoto and getNeedSign accept only null or "1", while
 * isNeedPhootFun and isNeedSignFun reject only "2". The class sets no ignoreUnknown option, so
 * unknown keys follow the mapper's configuration.
 */
package com.evledex.dzfs.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TemplateJsonEntity {

    /**
     * Deserialisation goes through setNeedPhoto(String), so the raw text from businesstype_isphoto
     * is stored unchanged and only turned into a boolean by the accessors.
     */
    @JsonProperty("businesstype_isphoto")
    private String needPhoto;

    @JsonProperty("businesstype_issign")
    private String needSign;

    /**
     * Null when the key is absent, so code iterating getPdf must handle a null list as well as an
     * empty one.
     */
    private List<Pdf> pdf;

    /**
     * Read from the key imagesmd5 and stored as text; nothing here compares it against any file.
     */
    @JsonProperty("imagesmd5")
    private String stampFileMd5;

    /**
     * True for a missing flag or exactly "1"; "0", "2" or any other text gives false.
     */
    public boolean getNeedPhoto() {
        return needPhoto == null || "1".equals(needPhoto);
    }

    public boolean getNeedSign() {
        return needSign == null || "1".equals(needSign);
    }

    public List<Pdf> getPdf() {
        return pdf;
    }

    public String getStampFileMd5() {
        return stampFileMd5;
    }

    /**
     * Looser than getNeedPhoto, because only exactly "2" gives false: needPhoto "0" makes
     * getNeedPhoto false but this true, and null or "1" make both true.
     */
    public boolean isNeedPhootFun() {
        return needPhoto == null || !("2".equals(needPhoto));
    }

    /**
     * Same rule as isNeedPhootFun applied to needSign: false only for "2", so a flag of "0" passes
     * here but fails getNeedSign.
     */
    public boolean isNeedSignFun() {
        return needSign == null || !("2".equals(needSign));
    }

    public void setNeedPhoto ( String needPhoto ) {
        this.needPhoto = needPhoto;
    }

    public void setNeedSign ( String needSign ) {
        this.needSign = needSign;
    }

    public void setPdf ( List<Pdf> pdf ) {
        this.pdf = pdf;
    }

    public void setStampFileMd5 ( String stampFileMd5 ) {
        this.stampFileMd5 = stampFileMd5;
    }

    /**
     * Prints only the pdf list; the flags and checksum are left out.
     */
    @Override
    public String toString () {
        return "TemplateJsonEntity{" +
                "pdf=" + pdf +
                '}';
    }

    /**
     * One entry of the pdf list with an id, a name and its Position list; there are no
     * annotations, so the keys must be pdfId, pdfName and position.
     */
    public static class Pdf{
        private String pdfId;

        private String pdfName;

        private List<Position> position;

        public String getPdfId () {
            return pdfId;
        }

        public String getPdfName () {
            return pdfName;
        }

        public List<Position> getPosition () {
            return position;
        }

        public void setPdfId ( String pdfId ) {
            this.pdfId = pdfId;
        }

        public void setPdfName ( String pdfName ) {
            this.pdfName = pdfName;
        }

        public void setPosition ( List<Position> position ) {
            this.position = position;
        }

        @Override
        public String toString () {
            return "PDF{" +
                    "pdfName='" + pdfName + '\'' +
                    ", pdfId='" + pdfId + '\'' +
                    ", position=" + position +
                    '}';
        }
    }

    /**
     * Placement and text settings bound by field name. The four position values are doubles and
     * lineSpace, orderBy, pageCount and textSize are ints, so missing keys become 0; isHide and
     * isReadOnly are Strings and are not interpreted by this class.
     */
    public static class Position {
        private String contentTypeCode;

        private String id;

        private String isHide;

        private String isReadOnly;

        private int lineSpace;

        private int orderBy;

        private int pageCount;

        private String pdfId;

        private double positionBottom;

        private double positionLeft;

        private double positionRight;

        private double positionTop;

        private String textFont;

        private int textSize;

        public String getContentTypeCode () {
            return contentTypeCode;
        }

        public String getId () {
            return id;
        }

        public String getIsHide () {
            return isHide;
        }

        public String getIsReadOnly () {
            return isReadOnly;
        }

        public int getLineSpace () {
            return lineSpace;
        }

        public int getOrderBy () {
            return orderBy;
        }

        public int getPageCount () {
            return pageCount;
        }

        public String getPdfId () {
            return pdfId;
        }

        public double getPositionBottom () {
            return positionBottom;
        }

        public double getPositionLeft () {
            return positionLeft;
        }

        public double getPositionRight () {
            return positionRight;
        }

        public double getPositionTop () {
            return positionTop;
        }

        public String getTextFont () {
            return textFont;
        }

        public int getTextSize () {
            return textSize;
        }

        public void setContentTypeCode ( String contentTypeCode ) {
            this.contentTypeCode = contentTypeCode;
        }

        public void setId ( String id ) {
            this.id = id;
        }

        public void setIsHide ( String isHide ) {
            this.isHide = isHide;
        }

        public void setIsReadOnly ( String isReadOnly ) {
            this.isReadOnly = isReadOnly;
        }

        public void setLineSpace ( int lineSpace ) {
            this.lineSpace = lineSpace;
        }

        public void setOrderBy ( int orderBy ) {
            this.orderBy = orderBy;
        }

        public void setPageCount ( int pageCount ) {
            this.pageCount = pageCount;
        }

        public void setPdfId ( String pdfId ) {
            this.pdfId = pdfId;
        }

        public void setPositionBottom ( double positionBottom ) {
            this.positionBottom = positionBottom;
        }

        public void setPositionLeft ( double positionLeft ) {
            this.positionLeft = positionLeft;
        }

        public void setPositionRight ( double positionRight ) {
            this.positionRight = positionRight;
        }

        public void setPositionTop ( double positionTop ) {
            this.positionTop = positionTop;
        }

        public void setTextFont ( String textFont ) {
            this.textFont = textFont;
        }

        public void setTextSize ( int textSize ) {
            this.textSize = textSize;
        }

        @Override
        public String toString () {
            return "Position{" +
                    "contentTypeCode='" + contentTypeCode + '\'' +
                    ", id='" + id + '\'' +
                    ", isHide='" + isHide + '\'' +
                    ", isReadOnly='" + isReadOnly + '\'' +
                    ", lineSpace=" + lineSpace +
                    ", orderBy=" + orderBy +
                    ", pageCount=" + pageCount +
                    ", pdfId='" + pdfId + '\'' +
                    ", positionBottom=" + positionBottom +
                    ", positionLeft=" + positionLeft +
                    ", positionRight=" + positionRight +
                    ", positionTop=" + positionTop +
                    ", textFont='" + textFont + '\'' +
                    ", textSize=" + textSize +
                    '}';
        }
    }
}
