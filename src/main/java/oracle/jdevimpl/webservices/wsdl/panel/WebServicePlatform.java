/*
 * Wraps one fixed PLATFORM value and answers which web service stack it names. The JAX-WS check
 * accepts two values, and every other check matches a single value.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.util.EnumSet;

public class WebServicePlatform {
    public static enum PLATFORM {
        JAX_RPC,
        JAX_RPC_WLS,
        JAX_WS,
        JAX_WS_RI
    }
    
    /**
     * Holds both JAX-WS values, so a JAX_WS_RI platform answers true to isJaxWs as well as to
     * isJaxWsRI.
     */
    private static final EnumSet<PLATFORM> m_jaxWsValidSet = 
            EnumSet.of(PLATFORM.JAX_WS, PLATFORM.JAX_WS_RI);
    private final PLATFORM m_platform;

    /**
     * Constructor specifying platform to set
     * @param platform
     */
    public WebServicePlatform(PLATFORM platform) {
        super();
        m_platform = platform;
    }
    
    public boolean isJaxRpc() {
        return m_platform.equals(PLATFORM.JAX_RPC);
    }
    
    /**
     * JAX_RPC_WLS is a value of its own, so it answers false to isJaxRpc.
     */
    public boolean isJaxRpcWls() {
        return m_platform.equals(PLATFORM.JAX_RPC_WLS);
    }
    
    public boolean isJaxWs() {
        return m_jaxWsValidSet.contains(m_platform);
    }

    public boolean isJaxWsRI() {
        return m_platform.equals(PLATFORM.JAX_WS_RI);
    }
}
