package mk.noureddine.newsengine.utils;

/** Default sources are given to every new user of their language; Normal ones are added by hand. */
public enum Priority {
    Default, Normal
}
