package keys

typealias Key = com.bumptech.glide.load.Key

class ComponentKey
