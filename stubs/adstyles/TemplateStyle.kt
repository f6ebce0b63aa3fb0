// Stand-in for the AdMob native templates style, under the name DownloadConfirmBottomSheetFragment imports.
package adstyles

typealias TemplateStyle = nativetemplates.TemplateStyle
