// Stand-in for Fabric Loader, written for running the mod here; not shipped with it.
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks code that exists only in the given environment. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
