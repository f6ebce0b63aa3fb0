// Stand-in for the AdMob native templates style, under the name HomeFragment imports.
package templates

typealias TemplateStyle = nativetemplates.TemplateStyle
