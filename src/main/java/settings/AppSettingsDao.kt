package settings

/** The app settings DAO of the app database; no caller uses a member of it. */
interface AppSettingsDao
