/*
 * The reactions a RequiresLicense annotation can name; Log is the only one.
 */
package de.lanritro.integration.server.license;

public enum Reaction {
    Log
}
