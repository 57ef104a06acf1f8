/*
 * Carries the list of announcements read from the reply, each with its id, name, detail text, link
 * and picture address. All fields are read-only through getters, so they are set only when the
 * reply is deserialized.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Reply of /mciSaAnnouncement/getAnnouncements.jsps: the notices shown in the main screen's popup
 * and the sale tab's bulletin.
 */
public class NoticeBean extends HttpResponse {
    /**
     * No initializer, so this stays null when the reply has no announcements; check it before
     * iterating.
     */
    private List<AnnouncementsBean> announcements;

    public List<AnnouncementsBean> getAnnouncements() {
        return announcements;
    }

    public static class AnnouncementsBean {
        private int id;
        private String announceName;
        private String announceDetail;
        private String announceUrl;
        private String announcePic;

        public int getId() {
            return id;
        }

        public String getAnnounceName() {
            return announceName;
        }

        public String getAnnounceDetail() {
            return announceDetail;
        }

        public String getAnnounceUrl() {
            return announceUrl;
        }

        public String getAnnouncePic() {
            return announcePic;
        }

        /**
         * Prints only the id, so a notice with id 12 shows as "12" in logs or lists, not its name.
         */
        @Override
        public String toString() {
            return String.valueOf(id);
        }
    }
}
