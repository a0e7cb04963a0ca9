// Stand-in for the bootstrap script that the GWT compiler writes for module "app": it would load
// the module's permutation, 6F2D3C1B8A9E4F7D0C5B2A1E9D8C7B6A.cache.html.
