package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Fabric Loader's side marker; the stand-in loader only runs the client. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
