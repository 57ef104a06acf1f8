package backend;

/**
 * Answers one path. It returns the data object of a successful reply (a JsonObject, Map or bean;
 * null for {}), or a Reply for any other envelope, or throws Reply.Refused.
 */
public interface Handler {
    Object handle(Call call) throws Exception;
}
