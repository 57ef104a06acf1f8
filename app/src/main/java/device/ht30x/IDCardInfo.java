package device.ht30x;

import android.content.Intent;

/** A card read by the HT30x reader; photo holds the image the decoding server made of the card's photo. */
public class IDCardInfo {
    public String name, sex, nation, birth, address, cardNo, police, validStart, validEnd;
    public byte[] photo;

    /** The id* extras the readers return (idtime = start + end, idborn yyyy年MM月dd日, idphoto). */
    public Intent toIntent() {
        String born = birth != null && birth.length() == 8
                ? birth.substring(0, 4) + "年" + birth.substring(4, 6) + "月" + birth.substring(6) + "日" : birth;
        return new Intent().putExtra("idname", name).putExtra("idsex", sex).putExtra("idnation", nation)
                .putExtra("idborn", born).putExtra("idaddress", address).putExtra("idcardno", cardNo)
                .putExtra("idpolice", police).putExtra("idtime", validStart + validEnd).putExtra("idphoto", photo);
    }
}
