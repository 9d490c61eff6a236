/*
 * Holds the connection details for a game instance as a tree of plain mutable beans. NetworkInfo
 * wraps one NetworkBean, which carries the instance identity, a server address, a UDP switch and
 * two transport sub-beans, TcpBean and UdpBean. Data goes in only through setters and comes out
 * through the matching getters. No method validates, copies or derives anything, so every
 * reference field stays null and every int stays 0 until it is set. Readers walk getNetwork(),
 * then getTcp() or getUdp(), and need a null check at each step.
 */
package com.evsalix.gamelib.bean;

/**
 * description : 网络链接信息实体<json数据>
 */
public class NetworkInfo extends BaseBean {

    /**
     * Null until setNetwork is called. getNetwork returns the stored reference itself, so changes
     * a caller makes through it are seen by every other holder of this NetworkInfo.
     */
    private NetworkBean network;
    public NetworkBean getNetwork() {
        return network;
    }
    public void setNetwork(NetworkBean network) {
        this.network = network;
    }

    /**
     * Static nested, so it can be created without a NetworkInfo instance and keeps no link back to
     * one.
     */
    public static class NetworkBean {

        private String instanceId;
        private String instanceKey;
        /**
         * Kept as an int rather than a boolean. The shown code gives no meaning to particular
         * values, and an unset field reads as 0.
         */
        private int useudp;
        private String serverip;
        private int serverport;
        /**
         * tcp and udp are independent fields: setting one leaves the other untouched, and both may
         * be present at once.
         */
        private TcpBean tcp;
        private UdpBean udp;


        public String getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }

        public String getInstanceKey() {
            return instanceKey;
        }

        public void setInstanceKey(String instanceKey) {
            this.instanceKey = instanceKey;
        }

        public int getUseudp() {
            return useudp;
        }

        public void setUseudp(int useudp) {
            this.useudp = useudp;
        }

        public String getServerip() {
            return serverip;
        }

        public void setServerip(String serverip) {
            this.serverip = serverip;
        }

        public int getServerport() {
            return serverport;
        }

        public void setServerport(int serverport) {
            this.serverport = serverport;
        }

        public TcpBean getTcp() {
            return tcp;
        }

        public void setTcp(TcpBean tcp) {
            this.tcp = tcp;
        }

        public UdpBean getUdp() {
            return udp;
        }

        public void setUdp(UdpBean udp) {
            this.udp = udp;
        }

        public static class TcpBean {

            /**
             * ssl and useturnserver are ints like useudp. Nothing here checks them against
             * turnserverip and turnserverport, so a turn port can be set while useturnserver is 0.
             */
            private int ssl;
            private int useturnserver;
            private String turnserverip;
            private int turnserverport;


            public int getSsl() {
                return ssl;
            }

            public void setSsl(int ssl) {
                this.ssl = ssl;
            }

            public int getUseturnserver() {
                return useturnserver;
            }

            public void setUseturnserver(int useturnserver) {
                this.useturnserver = useturnserver;
            }

            public String getTurnserverip() {
                return turnserverip;
            }

            public void setTurnserverip(String turnserverip) {
                this.turnserverip = turnserverip;
            }

            public int getTurnserverport() {
                return turnserverport;
            }

            public void setTurnserverport(int turnserverport) {
                this.turnserverport = turnserverport;
            }
        }

        public static class UdpBean {

            private String janusip;
            private int janusport;
            /**
             * Held as one String, not as the IceserverinfoBean declared below, so whoever reads it
             * has to parse out the credential, url and username.
             */
            private String iceserverinfo;


            public String getJanusip() {
                return janusip;
            }

            public void setJanusip(String janusip) {
                this.janusip = janusip;
            }

            public int getJanusport() {
                return janusport;
            }

            public void setJanusport(int janusport) {
                this.janusport = janusport;
            }

            public String getIceserverinfo() {
                return iceserverinfo;
            }

            public void setIceserverinfo(String iceserverinfo) {
                this.iceserverinfo = iceserverinfo;
            }

            public static class IceserverinfoBean {

                private String credential;
                private String url;
                private String username;

                public String getCredential() {
                    return credential;
                }

                public void setCredential(String credential) {
                    this.credential = credential;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }



        }
    }

}
