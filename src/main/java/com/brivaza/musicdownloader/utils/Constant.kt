/*
 * Declares string constants whose values equal their own names, in two groups: I_ keys for home,
 * genre and search, and N_ keys for the other screens.
 */
package com.brivaza.musicdownloader.utils

const val I_Home = "I_Home"
const val I_Home_Genre = "I_Home_Genre"
const val I_Search = "I_Search"

const val N_Splash = "N_Splash"
const val N_Onboard = "N_Onboard"
const val N_Survey = "N_Survey"
const val N_Language = "N_Language"
const val N_Search = "N_Search"
const val N_Download_Manager = "N_Download_Manager"
const val N_Play_Music = "N_Play_Music"
const val N_MusicPlaylist = "N_MusicPlaylist"
