package server;

/** Answers one path: the object returned goes out as JSON, a String as it is, a byte[] as an image. */
public interface Route {
    Object handle(Req req) throws Exception;
}
