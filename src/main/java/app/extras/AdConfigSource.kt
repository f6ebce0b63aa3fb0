package app.extras

typealias AdConfigSource = adconfig.AdConfigSource
