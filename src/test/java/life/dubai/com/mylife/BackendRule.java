package life.dubai.com.mylife;

import org.junit.rules.ExternalResource;

import io.rong.imlib.ImHub;
import server.Backend;

/**
 * Starts a fresh backend stand-in for each test on the port the proxy setting of the argLine names, with an empty IM
 * hub beside it.
 */
public class BackendRule extends ExternalResource {
    public Backend backend;

    @Override
    protected void before() throws Throwable {
        ImHub.reset();
        backend = new Backend(Integer.getInteger("backend.port", 18931));
        backend.start();
    }

    @Override
    protected void after() {
        backend.stop();
    }
}
