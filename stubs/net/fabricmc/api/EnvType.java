// Stand-in for Fabric Loader's EnvType, which no reachable registry serves.
package net.fabricmc.api;

public enum EnvType {
    /**
     * Fabric Loader's EnvType also has SERVER.
     */
    CLIENT
}
