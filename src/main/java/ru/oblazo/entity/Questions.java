/*
 * Room entity for one question: an integer key, a topic reference, a stored integer result and one
 * question text per language code. getQuestion resolves the text against the current app language
 * on every call instead of caching it, so a row loaded earlier follows later language changes. The
 * plain getters and setters let Room read and fill the private fields, and each field name is used
 * as its column name, so renaming a field changes the schema.
 */
package ru.oblazo.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import ru.oblazo.App;

@Entity
public class Questions {
    /**
     * Primary key without autoGenerate, so each question's id must be assigned before insert and
     * be unique in the table.
     */
    @PrimaryKey
    private int id;
    /**
     * Topic reference stored as a plain int column. No foreign key or index is declared, so
     * nothing forces it to match an existing Topics id. Answears names the same idea topicId.
     */
    private int idTopic;
    /**
     * Each language column may be null. getQuestion returns such a null as is and only falls back
     * to English for unknown codes.
     */
    private String question_ru;
    private String question_en;
    private String question_es;
    private String question_de;
    private String question_fr;
    private String question_hu;
    private String question_it;
    private String question_ro;
    private String question_uk;
    private String question_zh;
    private String question_pt;
    private String question_bg;
    private String question_ar;
    private String question_cs;
    private String question_kk;
    private String question_sr;
    private String question_ja;
    private String question_ko;


    /**
     * Persisted int column, read and written through getLast_result and setLast_result. An int
     * field starts at 0 when no value is set.
     */
    private int last_result;

    /**
     * Reads App.getInstance().getLanguage() each time it is called. Example: with "ja" it returns
     * question_ja. With "nl", which has no case, control leaves the switch and it returns
     * question_en.
     */
    public String getQuestion(){
        String l = App.getInstance().getLanguage();
        // A switch on a String throws NullPointerException when the value is null, so the language
        // code must never be null here.
        switch (l){
            case "en": return question_en;
            case "ru": return question_ru;
            case "es": return question_es;
            case "de": return question_de;
            case "fr": return question_fr;
            case "hu": return question_hu;
            case "it": return question_it;
            case "ro": return question_ro;
            case "uk": return question_uk;
            case "zh": return question_zh;
            case "pt": return question_pt;
            case "bg": return question_bg;
            case "ar": return question_ar;
            case "cs": return question_cs;
            case "kk": return question_kk;
            case "sr": return question_sr;
            case "ja": return question_ja;
            case "ko": return question_ko;
        }
        // Fallback for every code not matched above. A language added as a field but not as a case
        // here is shown in English.
        return question_en;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdTopic() {
        return idTopic;
    }

    public void setIdTopic(int idTopic) {
        this.idTopic = idTopic;
    }

    public String getQuestion_ru() {
        return question_ru;
    }

    public void setQuestion_ru(String question_ru) {
        this.question_ru = question_ru;
    }

    public String getQuestion_en() {
        return question_en;
    }

    public void setQuestion_en(String question_en) {
        this.question_en = question_en;
    }

    public String getQuestion_es() {
        return question_es;
    }

    public void setQuestion_es(String question_es) {
        this.question_es = question_es;
    }

    public int getLast_result() {
        return last_result;
    }

    public void setLast_result(int last_result) {
        this.last_result = last_result;
    }

    public String getQuestion_de() {
        return question_de;
    }

    public void setQuestion_de(String question_de) {
        this.question_de = question_de;
    }

    public String getQuestion_fr() {
        return question_fr;
    }

    public void setQuestion_fr(String question_fr) {
        this.question_fr = question_fr;
    }

    public String getQuestion_hu() {
        return question_hu;
    }

    public void setQuestion_hu(String question_hu) {
        this.question_hu = question_hu;
    }

    public String getQuestion_it() {
        return question_it;
    }

    public void setQuestion_it(String question_it) {
        this.question_it = question_it;
    }

    public String getQuestion_ro() {
        return question_ro;
    }

    public void setQuestion_ro(String question_ro) {
        this.question_ro = question_ro;
    }

    public String getQuestion_uk() {
        return question_uk;
    }

    public void setQuestion_uk(String question_uk) {
        this.question_uk = question_uk;
    }

    public String getQuestion_zh() {
        return question_zh;
    }

    public void setQuestion_zh(String question_zh) {
        this.question_zh = question_zh;
    }

    public String getQuestion_pt() {
        return question_pt;
    }

    public void setQuestion_pt(String question_pt) {
        this.question_pt = question_pt;
    }

    public String getQuestion_bg() {
        return question_bg;
    }

    public void setQuestion_bg(String question_bg) {
        this.question_bg = question_bg;
    }

    public String getQuestion_ar() {
        return question_ar;
    }

    public void setQuestion_ar(String question_ar) {
        this.question_ar = question_ar;
    }

    public String getQuestion_cs() {
        return question_cs;
    }

    public void setQuestion_cs(String question_cs) {
        this.question_cs = question_cs;
    }

    public String getQuestion_kk() {
        return question_kk;
    }

    public void setQuestion_kk(String question_kk) {
        this.question_kk = question_kk;
    }

    public String getQuestion_sr() {
        return question_sr;
    }

    public void setQuestion_sr(String question_sr) {
        this.question_sr = question_sr;
    }

    public String getQuestion_ja() {
        return question_ja;
    }

    public void setQuestion_ja(String question_ja) {
        this.question_ja = question_ja;
    }

    public String getQuestion_ko() {
        return question_ko;
    }

    public void setQuestion_ko(String question_ko) {
        this.question_ko = question_ko;
    }
}
