package config

typealias AdConfigSource = adconfig.AdConfigSource
