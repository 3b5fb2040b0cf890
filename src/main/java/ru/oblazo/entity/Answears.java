/*
 * Room entity for one answer row: an integer key, a topic reference, an integer value and one text
 * column per language code. getAns reads the app-wide language from App on every call and returns
 * the matching column, so one loaded row can show different text after the language changes. The
 * getters and setters let Room fill the private fields, and each field name becomes its column
 * name.
 */
package ru.oblazo.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import ru.oblazo.App;

@Entity
public class Answears {
    /**
     * Primary key with no autoGenerate, so the caller must set a unique id before each insert.
     */
    @PrimaryKey
    private int id;
    /**
     * Plain int column with no declared foreign key, so Room does not check that the topic exists.
     * Questions spells its matching column idTopic, so queries must use each table's own name.
     */
    private int topicId;
    /**
     * One nullable column per language. When the chosen column is null, getAns returns null and
     * does not fall back to English.
     */
    private String ans_ru;
    private String ans_en;
    private String ans_es;
    private String ans_de;
    private String ans_fr;
    private String ans_hu;
    private String ans_it;
    private String ans_ro;
    private String ans_uk;
    private String ans_zh;
    private String ans_pt;
    private String ans_bg;
    private String ans_ar;
    private String ans_cs;
    private String ans_kk;
    private String ans_sr;
    private String ans_ja;
    private String ans_ko;



    /**
     * Stored as a column and reached only through getAnsValue and setAnsValue. This class gives it
     * no further meaning.
     */
    private int ansValue;

    /**
     * Example: with language "de" this returns ans_de. With "pl", which has no case, it falls
     * through to ans_en.
     */
    public String getAns(){
        String l = App.getInstance().getLanguage();
        // Switching on a String calls hashCode on it, so a null language code throws
        // NullPointerException here.
        switch (l){
            case "en": return ans_en;
            case "ru": return ans_ru;
            case "es": return ans_es;
            case "de": return ans_de;
            case "fr": return ans_fr;
            case "hu": return ans_hu;
            case "it": return ans_it;
            case "ro": return ans_ro;
            case "uk": return ans_uk;
            case "zh": return ans_zh;
            case "pt": return ans_pt;
            case "bg": return ans_bg;
            case "ar": return ans_ar;
            case "cs": return ans_cs;
            case "kk": return ans_kk;
            case "sr": return ans_sr;
            case "ja": return ans_ja;
            case "ko": return ans_ko;
        }
        // Reached for any code not listed, including an empty string. A new language needs both a
        // field and a case here, or its users see English.
        return ans_en;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setAns_en(String ans_en) {
        this.ans_en = ans_en;
    }

    public void setAns_ru(String ans_ru) {
        this.ans_ru = ans_ru;
    }

    public void setAns_es(String ans_es) {
        this.ans_es = ans_es;
    }

    public int getAnsValue() {
        return ansValue;
    }

    public void setAnsValue(int ansValue) {
        this.ansValue = ansValue;
    }

    public String getAns_en() {
        return ans_en;
    }

    public String getAns_ru() {
        return ans_ru;
    }

    public String getAns_es() {
        return ans_es;
    }

    public String getAns_de() {
        return ans_de;
    }

    public void setAns_de(String ans_de) {
        this.ans_de = ans_de;
    }

    public String getAns_fr() {
        return ans_fr;
    }

    public void setAns_fr(String ans_fr) {
        this.ans_fr = ans_fr;
    }

    public String getAns_hu() {
        return ans_hu;
    }

    public void setAns_hu(String ans_hu) {
        this.ans_hu = ans_hu;
    }

    public String getAns_it() {
        return ans_it;
    }

    public void setAns_it(String ans_it) {
        this.ans_it = ans_it;
    }

    public String getAns_ro() {
        return ans_ro;
    }

    public void setAns_ro(String ans_ro) {
        this.ans_ro = ans_ro;
    }

    public String getAns_uk() {
        return ans_uk;
    }

    public void setAns_uk(String ans_uk) {
        this.ans_uk = ans_uk;
    }

    public String getAns_zh() {
        return ans_zh;
    }

    public void setAns_zh(String ans_zh) {
        this.ans_zh = ans_zh;
    }

    public String getAns_pt() {
        return ans_pt;
    }

    public void setAns_pt(String ans_pt) {
        this.ans_pt = ans_pt;
    }

    public String getAns_bg() {
        return ans_bg;
    }

    public void setAns_bg(String ans_bg) {
        this.ans_bg = ans_bg;
    }

    public String getAns_ar() {
        return ans_ar;
    }

    public void setAns_ar(String ans_ar) {
        this.ans_ar = ans_ar;
    }

    public String getAns_cs() {
        return ans_cs;
    }

    public void setAns_cs(String ans_cs) {
        this.ans_cs = ans_cs;
    }

    public String getAns_kk() {
        return ans_kk;
    }

    public void setAns_kk(String ans_kk) {
        this.ans_kk = ans_kk;
    }

    public String getAns_sr() {
        return ans_sr;
    }

    public void setAns_sr(String ans_sr) {
        this.ans_sr = ans_sr;
    }

    public String getAns_ja() {
        return ans_ja;
    }

    public void setAns_ja(String ans_ja) {
        this.ans_ja = ans_ja;
    }

    public String getAns_ko() {
        return ans_ko;
    }

    public void setAns_ko(String ans_ko) {
        this.ans_ko = ans_ko;
    }
}
