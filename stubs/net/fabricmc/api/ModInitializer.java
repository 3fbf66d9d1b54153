// Stand-in for Fabric Loader, written for running the mod here; not shipped with it.
package net.fabricmc.api;

/** The `main` entrypoint of a mod. */
public interface ModInitializer {
    void onInitialize();
}
