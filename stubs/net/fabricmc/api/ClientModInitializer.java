// Stand-in for Fabric Loader, written for running the mod here; not shipped with it.
package net.fabricmc.api;

/** The `client` entrypoint of a mod. */
public interface ClientModInitializer {
    void onInitializeClient();
}
