// Stand-in for Fabric Loader, written for running the mod here; not shipped with it.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
