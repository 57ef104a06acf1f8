package backend;

/**
 * The JSON envelope every reply of the app's backend has; retcode 0 is success and the bean
 * fields are read from data.
 */
public final class Reply {
    public int retcode;
    public String retmsg = "";
    public int rettype;
    public int needAuth;
    public String remindWord = "";
    public String guideWord = "";
    public int remindType;
    /** Set by Backend on a refused reply (retcode not 0): the id its error log is kept under. */
    public String errRegLogId = "";
    public Object data;

    public static Reply ok(Object data) {
        Reply r = new Reply();
        r.data = data;
        return r;
    }

    public static Reply fail(int retcode, String retmsg) {
        Reply r = new Reply();
        r.retcode = retcode;
        r.retmsg = retmsg;
        r.remindType = 1; // the app's tip reads 0 as passed: a refusal gets its general-tip icon
        return r;
    }

    /** needAuth 1 makes the app log out with its "login timed out" message, 2 "auth timed out". */
    public static Reply needAuth(int level, String retmsg) {
        Reply r = fail(-1, retmsg);
        r.needAuth = level;
        return r;
    }

    /** Thrown by a handler to answer with this envelope. */
    public static final class Refused extends RuntimeException {
        public final Reply reply;

        public Refused(Reply reply) {
            super(reply.retmsg, null, false, false);
            this.reply = reply;
        }
    }

    /** A reply that is no envelope: sent as these bytes with this content type. */
    public static final class Raw {
        public final byte[] body;
        public final String type;

        public Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }

        public static Raw html(String html) {
            return new Raw(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        }
    }
}
