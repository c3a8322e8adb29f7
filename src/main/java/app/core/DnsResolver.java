package app.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class DnsResolver {
    static {
        // Forces initialization of the default provider.
        DnsProvider provider = DnsProvider.DEFAULT;
    }

    /**
     * Resolves a host name to its IP addresses using the system resolver.
     *
     * @throws UnknownHostException if hostname is null or cannot be resolved
     */
    public static List resolveHost(String hostname) throws UnknownHostException {
        // Null is reported as UnknownHostException so that callers handle only one failure type.
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            return Arrays.asList(InetAddress.getAllByName(hostname));
        } catch (NullPointerException e) {
            UnknownHostException unknownHost = new UnknownHostException(StringConcatUtil.concat("Broken system behaviour for dns lookup of ", hostname));
            unknownHost.initCause(e);
            throw unknownHost;
        }
    }

    /**
     * Same as resolveHost, but rethrows checked exceptions without declaring them.
     */
    public static List resolveHostUnchecked(String hostname) {
        try {
            return resolveHost(hostname);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Generic cast trick: the unchecked cast to T lets a checked Throwable be thrown without a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
