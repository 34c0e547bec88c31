/*
 * Five constants with no fields; a caller passes exactly one to choose what a single refresh
 * reloads.
 */
package mk.noureddine.newsengine.utils;

/** What MyApp.refresh(Refresh) reloads. */
public enum Refresh {
    Home, Notification, Sources, Sources_After_Delete, Keywords
}
