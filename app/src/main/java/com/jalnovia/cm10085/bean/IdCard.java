/*
 * Copies a card from the reader's IdentityCardZ into a value object. SMRZActivity shows it for
 * checking and sends it to the caller as the "idCard" JSON on submit.
 */
package com.jalnovia.cm10085.bean;

import android.util.Base64;

import com.renletro.icardreader.model.IdentityCardZ;

import org.json.JSONException;
import org.json.JSONObject;

/** A card read by one of the SDK's readers, as verified and returned to the caller. */
public class IdCard {
    private String name, sex, ethnicity, birth, address, cardNo, authority, period, dn, uuid, timeTag, signStr;
    private byte[] avatar;

    /**
     * Each field is copied by assignment, so the avatar array is the same object as the read
     * card's and is not a copy.
     */
    public static IdCard from(IdentityCardZ card) {
        IdCard c = new IdCard();
        c.name = card.name;
        c.sex = card.sex;
        c.ethnicity = card.ethnicity;
        c.birth = card.birth;
        c.address = card.address;
        c.cardNo = card.cardNo;
        c.authority = card.authority;
        c.period = card.period;
        c.dn = card.dn;
        c.uuid = card.UUID;
        c.timeTag = card.timeTag;
        c.signStr = card.nfcSignature;
        c.avatar = card.avatar;
        return c;
    }

    /** The "idCard" result: address, name, signer, cardNo, birth, gender, nation, avatar (Base64), period. */
    public String toJson() {
        try {
            // JSONObject.put removes a key whose value is null, so a missing text field is left
            // out of the JSON, while a missing avatar becomes "". dn, uuid, timeTag and signStr
            // are not included.
            return new JSONObject().put("address", address).put("name", name).put("signer", authority)
                    .put("cardNo", cardNo).put("birth", birth).put("gender", sex).put("nation", ethnicity)
                    .put("avatar", avatar == null ? "" : Base64.encodeToString(avatar, Base64.NO_WRAP))
                    .put("period", period).toString();
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number; with fixed names and string
            // values this does not occur, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public String getName() { return name; }
    public String getSex() { return sex; }
    public String getEthnicity() { return ethnicity; }
    public String getBirth() { return birth; }
    public String getAddress() { return address; }
    public String getCardNo() { return cardNo; }
    public String getAuthority() { return authority; }
    public String getPeriod() { return period; }
    public String getDn() { return dn; }
    public String getUuid() { return uuid; }
    public String getTimeTag() { return timeTag; }
    public String getSignStr() { return signStr; }
    public byte[] getAvatar() { return avatar; }
}
